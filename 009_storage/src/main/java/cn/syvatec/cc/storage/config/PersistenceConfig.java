/*
 * Registers a Spring Data REST configurer so that JSON returned by the exported repositories
 * includes the id of each Storage entity. Spring Data REST otherwise leaves ids out of the body
 * and shows them only in resource links.
 */
package cn.syvatec.cc.storage.config;

import cn.syvatec.cc.common.entity.storage.Storage;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.rest.core.config.RepositoryRestConfiguration;
import org.springframework.data.rest.webmvc.config.RepositoryRestConfigurer;
import org.springframework.data.rest.webmvc.config.RepositoryRestConfigurerAdapter;

/**
 * 持久配置类
 *
 */
@Configuration
public class PersistenceConfig {
    @Bean
    public RepositoryRestConfigurer repositoryRestConfigurer() {
        return new RepositoryRestConfigurerAdapter() {
            @Override
            public void configureRepositoryRestConfiguration(RepositoryRestConfiguration config) {
                config.exposeIdsFor(Storage.class);
            }
        };
    }
}
