/*
 * Kafka calls onCompletion once per record, after the broker acknowledges it or the send fails; it
 * then prints the message with its partition, offset and the milliseconds since startTime, or the
 * stack trace on failure.
 */
package com.selratra.kafka.producer;

import org.apache.kafka.clients.producer.Callback;
import org.apache.kafka.clients.producer.RecordMetadata;

/**
 * Reports the delivery of one message sent by MyProducer.sendMsg.
 */
public class DemoCallBack implements Callback {

	/**
	 * Must come from System.currentTimeMillis, the clock onCompletion subtracts it from.
	 */
	private final long startTime;
	private final String message;

	public DemoCallBack(long startTime, String message) {
		this.startTime = startTime;
		this.message = message;
	}

	public void onCompletion(RecordMetadata metadata, Exception exception) {
		long elapsedTime = System.currentTimeMillis() - startTime;
		if (exception != null) {
			exception.printStackTrace();
		} else {
			System.out.println("message(" + message + ") sent to partition(" + metadata.partition()
					+ "), offset(" + metadata.offset() + ") in " + elapsedTime + " ms");
		}
	}
}
