package cn.syvatec.cc.common.ex;

import org.springframework.security.oauth2.provider.ClientRegistrationException;

public class ClientNotFoundException extends ClientRegistrationException {

    public ClientNotFoundException(String clientId) {
        super("can't find client " + clientId);
    }
}
