/*
 * Exercises the region REST endpoints through MockMvc against a full application context. Before
 * every test three regions are PUT by code, so the deletion of region 12 in one test does not
 * change what the other tests find. The tests then read, patch and delete regions and call the
 * generated search endpoints, whose results come back under the "_embedded.region" array.
 */
package cn.syvatec.cc.region;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.patch;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;

@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
public class RegionTest {

    @Autowired
    MockMvc mvc;

    @Before
    public void regions() throws Exception {
        save("11", "{\"name\":\"Beijing\",\"weight\":1}");
        save("12", "{\"name\":\"Tianjin\",\"weight\":2}");
        // The parent is given as the URI of region 11, which was saved just before, so the link
        // points at an existing resource.
        save("1101", "{\"name\":\"Dongcheng\",\"weight\":2,\"parent\":\"/region/11\"}");
    }

    private void save(String code, String json) throws Exception {
        // The region code in the path becomes its id, and each save must succeed or the test setup
        // fails.
        mvc.perform(put("/region/" + code).content(json)).andExpect(status().is2xxSuccessful());
    }

    @Test
    public void createReadUpdateDelete() throws Exception {
        mvc.perform(get("/region/1101")).andExpect(jsonPath("$.id").value("1101")).andExpect(jsonPath("$.weight").value(2));
        // The parent association is served as its own subresource, which resolves to region 11 as
        // set in setup.
        mvc.perform(get("/region/1101/parent")).andExpect(jsonPath("$.id").value("11"));
        // PATCH changes only the name, leaving the weight of 2 in place.
        mvc.perform(patch("/region/12").content("{\"name\":\"Tianjin City\"}")).andExpect(status().isNoContent());
        mvc.perform(get("/region/12")).andExpect(jsonPath("$.name").value("Tianjin City"));
        mvc.perform(delete("/region/12")).andExpect(status().isNoContent());
        mvc.perform(get("/region/12")).andExpect(status().isNotFound());
    }

    @Test
    public void topLevelRegions() throws Exception {
        // Only 11 and 12 were saved without a parent, so 1101 must not appear.
        mvc.perform(get("/region/search/findByParentIsNull"))
                .andExpect(jsonPath("$._embedded.region[*].id", containsInAnyOrder("11", "12")));
    }

    @Test
    public void searches() throws Exception {
        mvc.perform(get("/region/search/findByName?name=Beijing")).andExpect(jsonPath("$._embedded.region[*].id", containsInAnyOrder("11")));
        // Weight 2 matches 12 and 1101, while 11 has weight 1.
        mvc.perform(get("/region/search/findByWeight?weight=2")).andExpect(jsonPath("$._embedded.region[*].id", containsInAnyOrder("12", "1101")));
        mvc.perform(get("/region/search/findByNameContaining?name=cheng")).andExpect(jsonPath("$._embedded.region[*].id", containsInAnyOrder("1101")));
        // A search with no matches answers 404 rather than an empty list.
        mvc.perform(get("/region/search/findByNameContaining?name=Nowhere")).andExpect(status().isNotFound());
    }
}
