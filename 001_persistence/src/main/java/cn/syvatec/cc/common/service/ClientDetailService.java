package cn.syvatec.cc.common.service;

import cn.syvatec.cc.common.entity.sec.client.ClientDetail;

import org.springframework.security.oauth2.provider.ClientDetailsService;

public interface ClientDetailService extends ClientDetailsService {

    ClientDetail save(ClientDetail clientDetail);

    void delete(ClientDetail clientDetail);

    void delete(String id);
}
