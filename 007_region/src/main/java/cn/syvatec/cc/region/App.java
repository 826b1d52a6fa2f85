/*
 * Boots the region service with Spring Boot, taking its entity classes from the shared geo entity
 * package instead of this package.
 */
package cn.syvatec.cc.region;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;

@SpringBootApplication
@EntityScan(basePackages = {"cn.syvatec.cc.common.entity.geo"})
public class App {

    public static void main(String[] args) {
        SpringApplication.run(App.class, args);
    }
}
