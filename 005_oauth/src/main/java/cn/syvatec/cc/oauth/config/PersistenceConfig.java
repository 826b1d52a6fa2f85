/*
 * Sets up Spring Data REST so JSON for users, roles, clients, operations and departments includes
 * their ids, and registers a before-save listener bean. It also hooks REST user creation so a
 * user's password is stored encoded rather than as sent. The repository REST endpoints raise these
 * events, and the handler then runs before the new user is inserted.
 */
package cn.syvatec.cc.oauth.config;

import cn.syvatec.cc.common.entity.sec.Department;
import cn.syvatec.cc.common.entity.sec.Operation;
import cn.syvatec.cc.common.entity.sec.Role;
import cn.syvatec.cc.common.entity.sec.User;
import cn.syvatec.cc.common.entity.sec.client.ClientDetail;
import cn.syvatec.cc.common.support.persistence.BeforeSaveEventListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.rest.core.annotation.HandleBeforeCreate;
import org.springframework.data.rest.core.annotation.RepositoryEventHandler;
import org.springframework.data.rest.core.config.RepositoryRestConfiguration;
import org.springframework.data.rest.webmvc.config.RepositoryRestConfigurer;
import org.springframework.data.rest.webmvc.config.RepositoryRestConfigurerAdapter;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Component;

@Configuration
public class PersistenceConfig {
    private static final Logger logger = LoggerFactory.getLogger(PersistenceConfig.class);

    /**
     * spring data rest config
     */
    @Bean
    public RepositoryRestConfigurer repositoryRestConfigurer() {
        return new RepositoryRestConfigurerAdapter() {
            @Override
            public void configureRepositoryRestConfiguration(RepositoryRestConfiguration config) {
                // Spring Data REST leaves ids out of entity bodies by default. Listing these five
                // types keeps the id in each response, so clients can pass it to finders such as
                // findById.
                config.exposeIdsFor(User.class, Role.class, ClientDetail.class, Operation.class, Department.class);
            }
        };
    }

    /**
     * before save event listener
     */
    @Bean
    public BeforeSaveEventListener beforeSaveEventListener() {
        return new BeforeSaveEventListener();
    }

    /**
     * Spring Data REST looks for components marked with this annotation and calls their methods
     * only for User repository events. The component is a non-static inner class, so each instance
     * depends on an instance of the enclosing configuration.
     */
    @Component
    @RepositoryEventHandler(User.class)
    public class UserRepositoryEventHandler {

        @Autowired
        PasswordEncoder passwordEncoder;

        @HandleBeforeCreate
        public void handleUserCreate(User user) {
            // The raw password is replaced by the encoder's output before the first insert. This
            // runs only for creation, since only HandleBeforeCreate is declared, so update
            // requests do not pass through this method.
            user.setPassword(passwordEncoder.encode(user.getPassword()));
        }

    }

}
