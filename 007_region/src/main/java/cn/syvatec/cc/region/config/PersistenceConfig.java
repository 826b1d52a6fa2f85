/*
 * Registers a Spring Data REST configurer bean so that Region resources served over REST carry
 * their id values in the response body.
 */
package cn.syvatec.cc.region.config;

import cn.syvatec.cc.common.entity.geo.Region;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.rest.core.config.RepositoryRestConfiguration;
import org.springframework.data.rest.webmvc.config.RepositoryRestConfigurer;
import org.springframework.data.rest.webmvc.config.RepositoryRestConfigurerAdapter;

@Configuration
public class PersistenceConfig {

    @Bean
    public RepositoryRestConfigurer repositoryRestConfigurer() {

        return new RepositoryRestConfigurerAdapter() {
            @Override
            public void configureRepositoryRestConfiguration(RepositoryRestConfiguration config) {
                // Without this, Spring Data REST leaves the id out of the body and shows it only
                // in links; other entity types keep that default.
                config.exposeIdsFor(Region.class);
            }

        };
    }
}
