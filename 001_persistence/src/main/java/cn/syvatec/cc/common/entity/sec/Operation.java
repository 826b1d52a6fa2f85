package cn.syvatec.cc.common.entity.sec;

import cn.syvatec.cc.common.entity.ID;

import javax.persistence.Entity;

@Entity
public class Operation extends ID {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
