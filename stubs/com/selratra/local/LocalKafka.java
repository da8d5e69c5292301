/*
 * Local set-up for tests and for trying the library by hand, not part of it: starts a real
 * single-node Kafka broker (KRaft mode, data in a temporary folder) on kafka.bootstrap.servers,
 * and the SchemaRegistryStub on the port of schema.registry.url, both read through Config.
 */
package com.selratra.local;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.nio.file.Files;
import java.util.Properties;

import org.apache.kafka.common.Uuid;
import org.apache.kafka.common.utils.Time;

import com.selratra.config.Config;

import kafka.server.KafkaConfig;
import kafka.server.KafkaRaftServer;
import kafka.tools.StorageTool;

public class LocalKafka {

	private static KafkaRaftServer broker;

	public static synchronized void start() throws Exception {
		if (broker != null) {
			return;
		}
		SchemaRegistryStub.start(URI.create(Config.getProperty("schema.registry.url")).getPort());
		String servers = Config.getProperty("kafka.bootstrap.servers");
		String[] hostPort = servers.split(":");
		String controller = hostPort[0] + ":" + (Integer.parseInt(hostPort[1]) + 1);
		File dir = Files.createTempDirectory("kafka").toFile();
		Properties props = new Properties();
		props.put("process.roles", "broker,controller");
		props.put("node.id", "1");
		props.put("controller.quorum.voters", "1@" + controller);
		props.put("listeners", "PLAINTEXT://" + servers + ",CONTROLLER://" + controller);
		props.put("controller.listener.names", "CONTROLLER");
		props.put("listener.security.protocol.map", "PLAINTEXT:PLAINTEXT,CONTROLLER:PLAINTEXT");
		props.put("log.dirs", new File(dir, "data").getPath());
		props.put("offsets.topic.replication.factor", "1");
		File file = new File(dir, "server.properties");
		try (FileOutputStream out = new FileOutputStream(file)) {
			props.store(out, null);
		}
		StorageTool.execute(new String[] { "format", "-t", Uuid.randomUuid().toString(), "-c", file.getPath() },
				System.out);
		broker = new KafkaRaftServer(KafkaConfig.fromProps(props), Time.SYSTEM);
		broker.startup();
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("Kafka on " + Config.getProperty("kafka.bootstrap.servers") + ", schema registry on "
				+ Config.getProperty("schema.registry.url") + "; Ctrl-C stops them");
		Thread.currentThread().join();
	}
}
