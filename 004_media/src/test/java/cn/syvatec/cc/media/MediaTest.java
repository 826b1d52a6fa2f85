package cn.syvatec.cc.media;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.context.TestConfiguration;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * No registry here: the load balancer finds CACHE-SERVER in its configured list, which names this test's own
 * server, and the test answers /hello for it.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT, properties = {"eureka.client.enabled=false",
        "CACHE-SERVER.ribbon.listOfServers=localhost:${local.server.port}"})
public class MediaTest {

    @Autowired
    TestRestTemplate rest;

    @TestConfiguration
    @RestController
    static class CacheServer {

        @GetMapping("/hello")
        public String hello() {
            return "hello from the test";
        }
    }

    @Test
    public void mediaCallsCacheServer() {
        assertEquals("hello from the test", rest.getForObject("/media", String.class));
    }
}
