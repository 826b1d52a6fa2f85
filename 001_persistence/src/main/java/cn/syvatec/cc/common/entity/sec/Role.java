package cn.syvatec.cc.common.entity.sec;

import cn.syvatec.cc.common.entity.ID;

import javax.persistence.Entity;

@Entity
public class Role extends ID {

    private String name;

    private String alias;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
