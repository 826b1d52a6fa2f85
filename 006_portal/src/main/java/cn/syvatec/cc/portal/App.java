/*
 * Boots a Spring Boot web app that signs users in through OAuth2 single sign-on, serves two view
 * pages (one limited to admins) and exposes a test endpoint that calls a remote user resource
 * service. The OAuth2RestTemplate bean defined at the bottom is injected into the controller
 * field, so each outgoing call carries the access token held in the shared OAuth2 client context.
 */
package cn.syvatec.cc.portal;

import cn.syvatec.cc.common.entity.sec.User;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.security.oauth2.client.EnableOAuth2Sso;
import org.springframework.context.annotation.Bean;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.hateoas.PagedResources;
import org.springframework.hateoas.Resource;
import org.springframework.http.HttpMethod;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.security.oauth2.client.OAuth2ClientContext;
import org.springframework.security.oauth2.client.OAuth2RestTemplate;
import org.springframework.security.oauth2.client.resource.OAuth2ProtectedResourceDetails;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.client.RestClientException;

@SpringBootApplication
@EnableOAuth2Sso

@EnableGlobalMethodSecurity(prePostEnabled = true, securedEnabled = true)
@Controller
public class App {

    @Autowired
    private OAuth2RestTemplate oAuth2RestTemplate;

    @RequestMapping("/index")
    public String index() {
        return "index";
    }

    /**
     * Evaluated before the method runs, so a user without ROLE_ADMIN gets an access-denied error
     * instead of the admin view.
     */
    @PreAuthorize("hasRole('ROLE_ADMIN')")
    @RequestMapping("/admin")
    public String admin() {
        return "admin";
    }

    @RequestMapping("/test")
    @ResponseBody
    public Object test() {
        try {
            // The results of the first two exchanges are discarded; they only show whether paged
            // and single-item responses deserialize, and any failure jumps straight to the catch.
            oAuth2RestTemplate.exchange("http://localhost:8888/auth/user?page=0", HttpMethod.GET, null, new ParameterizedTypeReference<PagedResources<User>>() {
            });

            oAuth2RestTemplate.exchange("http://localhost:8888/auth/user/4028da8b57606fdb0157606fefb80000", HttpMethod.GET, null, new ParameterizedTypeReference<Resource<User>>() {
            });

            return oAuth2RestTemplate.getForObject("http://localhost:8888/auth/user/4028da8b57606fdb0157606fefb80000", User.class);
        } catch (RestClientException e) {
            // Returns the error text as the response body, so a failed remote call shows as a
            // message rather than an error page.
            return e.getLocalizedMessage();
        }
    }

    public static void main(String[] args) {
        SpringApplication.run(App.class, args);
    }


    @Bean
    public OAuth2RestTemplate oAuth2RestTemplate(OAuth2ProtectedResourceDetails resourceDetails, OAuth2ClientContext clientContext) {
        // Joins the client registration details with the client context, so the token obtained at
        // login is reused for outgoing requests.
        return new OAuth2RestTemplate(resourceDetails, clientContext);
    }

}
