package cn.syvatec.cc.oauth;

import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.notNullValue;
import static org.hamcrest.Matchers.startsWith;
import static org.junit.Assert.assertTrue;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Runs on the seed data: user admin (ROLE_ADMIN) and client portal.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
public class OAuthTest {

    static final String ADMIN_ID = "4028da8b57606fdb0157606fefb80000";

    @Autowired
    MockMvc mvc;

    @Autowired
    PasswordEncoder passwordEncoder;

    private ResultActions tokens(String client, String... params) throws Exception {
        MockHttpServletRequestBuilder request = post("/oauth/token").with(httpBasic(client, "portal-secret"));
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return mvc.perform(request);
    }

    private String token(String user, String password) throws Exception {
        String body = tokens("portal", "grant_type", "password", "username", user, "password", password).andReturn().getResponse().getContentAsString();
        return "Bearer " + JsonPath.read(body, "$.access_token");
    }

    private ResultActions as(String token, MockHttpServletRequestBuilder request) throws Exception {
        return mvc.perform(request.header("Authorization", token).contentType("application/json").accept("application/json"));
    }

    private String created(String token, String uri, String json) throws Exception {
        return JsonPath.read(as(token, post(uri).content(json)).andExpect(status().isCreated()).andReturn().getResponse().getContentAsString(), "$.id");
    }

    @Test
    public void passwordAndRefreshGrants() throws Exception {
        String refresh = JsonPath.read(tokens("portal", "grant_type", "password", "username", "admin", "password", "admin")
                .andReturn().getResponse().getContentAsString(), "$.refresh_token");
        tokens("portal", "grant_type", "refresh_token", "refresh_token", refresh).andExpect(jsonPath("$.access_token").exists());
        tokens("unknown", "grant_type", "password", "username", "admin", "password", "admin").andExpect(status().isUnauthorized());
        tokens("portal", "grant_type", "password", "username", "admin", "password", "wrong").andExpect(status().isBadRequest());
    }

    @Test
    public void authorizationCode() throws Exception {
        String authorize = "/oauth/authorize?response_type=code&client_id=portal&redirect_uri=http://localhost:8080/login";
        MockHttpSession session = new MockHttpSession();
        mvc.perform(get(authorize).session(session)).andExpect(redirectedUrl("http://localhost/login"));
        mvc.perform(post("/login").session(session).with(csrf()).param("username", "admin").param("password", "admin"))
                .andExpect(redirectedUrl("http://localhost" + authorize));
        String location = mvc.perform(get(authorize).session(session)).andReturn().getResponse().getRedirectedUrl();
        assertTrue(location.startsWith("http://localhost:8080/login?code="));
        tokens("portal", "grant_type", "authorization_code", "code", location.substring(location.indexOf('=') + 1),
                "redirect_uri", "http://localhost:8080/login").andExpect(jsonPath("$.access_token").exists());
    }

    @Test
    public void meAndHome() throws Exception {
        String admin = token("admin", "admin");
        as(admin, get("/me")).andExpect(jsonPath("$.authorities[*].authority", hasItem("ROLE_ADMIN")));
        as(admin, get("/home")).andExpect(content().string("admin"));
        mvc.perform(get("/me")).andExpect(status().isUnauthorized());
        mvc.perform(get("/home")).andExpect(status().isUnauthorized());
    }

    @Test
    public void users() throws Exception {
        String admin = token("admin", "admin");
        as(admin, get("/user")).andExpect(jsonPath("$._embedded.user[*].id", hasItem(ADMIN_ID)));
        as(admin, get("/user/" + ADMIN_ID)).andExpect(jsonPath("$.username").value("admin"));
        String id = created(admin, "/user", "{\"username\":\"carl\",\"password\":\"carl-pw\",\"enabled\":true}");
        String stored = JsonPath.read(as(admin, get("/user/" + id)).andExpect(jsonPath("$.createAt", notNullValue()))
                .andReturn().getResponse().getContentAsString(), "$.password");
        assertTrue(passwordEncoder.matches("carl-pw", stored));
        as(admin, get("/user/search/findByUsername?userName=carl")).andExpect(jsonPath("$.id").value(id));
        as(admin, get("/user/search/findByUsernameAndEnabled?userName=carl&enabled=true")).andExpect(jsonPath("$.id").value(id));
        as(admin, get("/user/search/findById?id=" + id)).andExpect(jsonPath("$.username").value("carl"));
        as(admin, get("/user/search/findByRolesName?role=ROLE_ADMIN")).andExpect(jsonPath("$._embedded.user[*].id", hasItem(ADMIN_ID)));
        String carl = token("carl", "carl-pw");
        as(carl, get("/user/search/findByRolesName?role=ROLE_ADMIN")).andExpect(status().isForbidden());
        as(carl, delete("/user/" + ADMIN_ID)).andExpect(status().isForbidden());
        as(carl, post("/user").content("{\"username\":\"dave\",\"password\":\"dave-pw\"}")).andExpect(status().isForbidden());
    }

    @Test
    public void rolesDepartmentsOperationsClients() throws Exception {
        String admin = token("admin", "admin");
        String role = created(admin, "/role", "{\"name\":\"ROLE_USER\",\"alias\":\"user\"}");
        as(admin, get("/role/search/findByName?name=ROLE_USER")).andExpect(jsonPath("$.id").value(role));
        as(admin, get("/role/search/findByAlias?alias=user")).andExpect(jsonPath("$.id").value(role));
        as(admin, get("/role/search/findById?id=" + role)).andExpect(jsonPath("$.name").value("ROLE_USER"));
        String top = created(admin, "/department", "{\"name\":\"Head office\"}");
        String sub = created(admin, "/department", "{\"name\":\"Sales\",\"parent\":\"/department/" + top + "\"}");
        as(admin, get("/department/search/findById?id=" + sub)).andExpect(jsonPath("$.name").value("Sales"));
        as(admin, get("/department/search/findByNameContaining?name=office")).andExpect(jsonPath("$._embedded.department[*].id", hasItem(top)));
        as(admin, get("/department/search/findByParentIsNull")).andExpect(jsonPath("$._embedded.department[*].id", hasItem(top)));
        String operation = created(admin, "/operation", "{\"name\":\"read mail\"}");
        as(admin, get("/operation")).andExpect(jsonPath("$._embedded.operation[*].id", hasItem(operation)));
        String client = created(admin, "/client", "{\"clientId\":\"other\",\"clientSecret\":\"portal-secret\",\"scope\":[\"read\"],\"authorizedGrantTypes\":[\"password\"]}");
        as(admin, get("/client")).andExpect(jsonPath("$._embedded.client[*].id", hasItem(client)));
        as(admin, get("/client/search/findByClientId?clientId=other")).andExpect(jsonPath("$.id").value(client));
        tokens("other", "grant_type", "password", "username", "admin", "password", "admin").andExpect(status().isOk());
        as(admin, delete("/client/" + client)).andExpect(status().isNoContent());
        tokens("other", "grant_type", "password", "username", "admin", "password", "admin").andExpect(status().isUnauthorized());
    }
}
