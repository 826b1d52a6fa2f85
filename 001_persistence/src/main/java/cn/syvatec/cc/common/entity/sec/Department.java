package cn.syvatec.cc.common.entity.sec;

import cn.syvatec.cc.common.entity.ID;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;

@Entity
public class Department extends ID {

    private String name;

    @ManyToOne
    private Department parent;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Department getParent() {
        return parent;
    }

    public void setParent(Department parent) {
        this.parent = parent;
    }
}
