/*
 * Boots the storage service with Spring Boot, taking entities from the shared storage entity
 * package and binding StorageProperties from configuration so other beans can inject it.
 */
package cn.syvatec.cc.storage;

import cn.syvatec.cc.storage.config.StorageProperties;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.boot.context.properties.EnableConfigurationProperties;

@SpringBootApplication
@EntityScan(basePackages = {"cn.syvatec.cc.common.entity.storage"})
@EnableConfigurationProperties(StorageProperties.class)
public class App {

    public static void main(String[] args) {
        SpringApplication.run(App.class, args);
    }
}
