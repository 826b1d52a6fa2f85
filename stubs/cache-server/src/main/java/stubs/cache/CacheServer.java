package stubs.cache;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for CACHE-SERVER, a service of the larger system that is not here: it registers under that name
 * and answers GET /hello with a greeting that names the instance (its port) that answered.
 */
@SpringBootApplication
@EnableDiscoveryClient
@RestController
public class CacheServer {

    @Value("${server.port}")
    int port;

    public static void main(String[] args) {
        SpringApplication.run(CacheServer.class, args);
    }

    @GetMapping("/hello")
    public String hello() {
        return "hello from cache-server on port " + port;
    }
}
