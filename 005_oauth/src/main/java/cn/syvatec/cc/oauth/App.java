/*
 * Starts a Spring Boot application that runs as an OAuth2 authorization server, loads JPA entities
 * from the shared security entity package and turns on Spring caching. It also serves two
 * endpoints that report who the caller is.
 */
package cn.syvatec.cc.oauth;

import java.security.Principal;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.oauth2.config.annotation.web.configuration.EnableAuthorizationServer;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@SpringBootApplication
@EntityScan(basePackages = {"cn.syvatec.cc.common.entity.sec"})
@EnableAuthorizationServer
@RestController
@EnableCaching
public class App {

    public static void main(String[] args) {
        SpringApplication.run(App.class, args);
    }

    public void logout() {
    }

    @RequestMapping(value = "/home")
    @ResponseBody
    public String home() {
        final Authentication auth = SecurityContextHolder.getContext().getAuthentication();
        // The name comes from the authentication bound to the current thread's security context,
        // which the security filters fill in for this request.
        return auth.getName();
    }

    @RequestMapping(value = "/me")
    @ResponseBody
    public Principal user(Principal principal) {
        // Spring MVC supplies the request's principal as an argument, and returning it writes it
        // as the response body.
        return principal;
    }

}
