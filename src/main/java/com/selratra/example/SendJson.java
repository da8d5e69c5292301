/*
 * Reads all of standard input before sending anything, then sends every line as one message to the
 * topic named by the first argument and closes the producer.
 */
package com.selratra.example;

import com.selratra.kafka.producer.MyProducer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Example: sends each line of standard input, one JSON message a line, to the topic given as the
 * argument.
 */
public class SendJson {

	public static void main(String[] args) {
		// lines() strips line endings and blocks until standard input ends, so nothing is sent
		// before end of input.
		List<String> lines = new BufferedReader(new InputStreamReader(System.in)).lines()
				.collect(Collectors.toList());
		MyProducer.getInstance().init();
		MyProducer.sendMsg(args[0], lines);
		MyProducer.close();
	}
}
