/*
 * Supplies OAuth client details to the authorization server from ClientRepository and keeps them
 * in the "clients" cache, keyed by clientId. Loads fill the cache. Saves overwrite the entry for
 * the saved client, and deletes remove it. This keeps the repository-backed lookups and the cache
 * in step as long as changes go through this service.
 */
package cn.syvatec.cc.oauth.service.impl;

import cn.syvatec.cc.common.entity.sec.client.ClientDetail;
import cn.syvatec.cc.common.ex.ClientNotFoundException;
import cn.syvatec.cc.common.service.ClientDetailService;
import cn.syvatec.cc.oauth.dao.ClientRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheConfig;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.CachePut;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.oauth2.provider.ClientDetails;
import org.springframework.security.oauth2.provider.ClientRegistrationException;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

@Service
@CacheConfig(cacheNames = "clients")
public class ClientDetailServiceImpl<C extends ClientDetail> implements ClientDetailService {

    @Autowired
    ClientRepository clientRepository;
    @Autowired
    PasswordEncoder passwordEncoder;

    @Cacheable(key = "#clientId")
    @Override
    public ClientDetails loadClientByClientId(String clientId) throws ClientRegistrationException {
        // The repository field uses the raw type, so the result must be cast to C.
        C client = (C) clientRepository.findByClientId(clientId);
        if (client == null) {
            // A missing client raises an exception instead of returning null. Spring does not
            // cache a call that throws, so the next lookup for that id queries the repository
            // again.
            throw new ClientNotFoundException(clientId);
        }
        return client;
    }

    /**
     * The value returned is stored under the argument's clientId. For example, saving client "web"
     * replaces the cached "web" entry, and the next loadClientByClientId("web") returns the saved
     * object without a query.
     */
    @CachePut(key = "#clientDetail.clientId")
    @Override
    public ClientDetail save(ClientDetail clientDetail) {
        // A null argument fails here, before the cache key expression or the repository is
        // reached.
        Assert.notNull(clientDetail);
        return (ClientDetail) clientRepository.save(clientDetail);
    }

    @CacheEvict(key = "#clientDetail.clientId")
    @Override
    public void delete(ClientDetail clientDetail) {
        clientRepository.delete(clientDetail);
    }

    /**
     * Only the entity id is known here, not the clientId used as the cache key, so every cached
     * client is evicted.
     */
    @CacheEvict(allEntries = true)
    @Override
    public void delete(String id) {
        clientRepository.delete(id);
    }
}
