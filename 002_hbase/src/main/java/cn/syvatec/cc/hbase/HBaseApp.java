/*
 * Starts the Spring Boot application, which scans this package and its subpackages and so
 * registers the HBase HTTP controller.
 */
package cn.syvatec.cc.hbase;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.RestController;

@RestController
@SpringBootApplication
public class HBaseApp {
	public static void main(String[] args) {
		SpringApplication.run(HBaseApp.class, args);
	}
}
