package cn.syvatec.cc.portal;

import static org.hamcrest.Matchers.containsString;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.authentication;
import static org.springframework.test.web.client.ExpectedCount.times;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.header;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.security.oauth2.client.DefaultOAuth2ClientContext;
import org.springframework.security.oauth2.client.OAuth2RestTemplate;
import org.springframework.security.oauth2.common.DefaultOAuth2AccessToken;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Signed-in users are set straight into the security context; the calls to 005 go to a mock server.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
public class PortalTest {

    static final String USER = "http://localhost:8888/auth/user/4028da8b57606fdb0157606fefb80000";

    @Autowired
    MockMvc mvc;

    @Autowired
    OAuth2RestTemplate oAuth2RestTemplate;

    private MockHttpServletRequestBuilder signedIn(String uri, String role) {
        MockHttpSession session = new MockHttpSession();
        session.setAttribute("scopedTarget.oauth2ClientContext", new DefaultOAuth2ClientContext(new DefaultOAuth2AccessToken("t")));
        return get(uri).session(session).with(authentication(new UsernamePasswordAuthenticationToken("admin", "n/a",
                AuthorityUtils.createAuthorityList(role))));
    }

    @Test
    public void index() throws Exception {
        mvc.perform(get("/index")).andExpect(redirectedUrl("http://localhost/login"));
        mvc.perform(signedIn("/index", "ROLE_ADMIN")).andExpect(view().name("index")).andExpect(content().string(containsString("admin")));
    }

    @Test
    public void admin() throws Exception {
        mvc.perform(signedIn("/admin", "ROLE_ADMIN")).andExpect(view().name("admin"));
        mvc.perform(signedIn("/admin", "ROLE_USER")).andExpect(status().isForbidden());
    }

    @Test
    public void userReadWithTheUsersToken() throws Exception {
        MockRestServiceServer server = MockRestServiceServer.bindTo(oAuth2RestTemplate).build();
        server.expect(requestTo("http://localhost:8888/auth/user?page=0")).andExpect(header("Authorization", "Bearer t"))
                .andRespond(withSuccess("{}", MediaType.APPLICATION_JSON));
        server.expect(times(2), requestTo(USER)).andRespond(withSuccess("{\"id\":\"4028da8b57606fdb0157606fefb80000\","
                + "\"username\":\"admin\",\"enabled\":true,\"_links\":{\"self\":{\"href\":\"" + USER + "\"}}}", MediaType.APPLICATION_JSON));
        mvc.perform(signedIn("/test", "ROLE_ADMIN")).andExpect(jsonPath("$.username").value("admin"));
        server.verify();
    }

    @Test
    public void errorTextWhenTheCallFails() throws Exception {
        MockRestServiceServer.bindTo(oAuth2RestTemplate).build().expect(requestTo("http://localhost:8888/auth/user?page=0"))
                .andRespond(request -> {
                    throw new IOException("Connection refused");
                });
        mvc.perform(signedIn("/test", "ROLE_ADMIN")).andExpect(content().string(containsString("Connection refused")));
    }
}
