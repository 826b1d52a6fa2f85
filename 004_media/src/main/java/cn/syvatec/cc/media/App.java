/*
 * Starts a Spring Boot service that registers with service discovery and exposes GET /media, which
 * forwards to the service registered as CACHE-SERVER and returns its reply body as text.
 */
package cn.syvatec.cc.media;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.DiscoveryClient;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.client.loadbalancer.LoadBalanced;
import org.springframework.context.annotation.Bean;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

/**
 * @description 媒体服务.
 */
@SpringBootApplication
@EnableDiscoveryClient
@RestController
public class App {

    @Autowired
    RestTemplate restTemplate;

    @Autowired
    DiscoveryClient discoveryClient;

    public static void main(String[] args) {

        SpringApplication.run(App.class, args);
    }

    @GetMapping("media")
    public String media() {
        discoveryClient.getServices();
        // The host part is a service id, resolved to an instance by the load balancer; the body
        // may be null if the reply is empty.
        return restTemplate.getForEntity("http://CACHE-SERVER/hello", String.class).getBody();
    }


    @Bean
    @LoadBalanced
    public RestTemplate restTemplate() {
        return new RestTemplate();
    }
}
