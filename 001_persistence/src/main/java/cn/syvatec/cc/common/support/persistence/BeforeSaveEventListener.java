/*
 * Sets the creation timestamp on ID entities just before Spring Data REST creates them; other
 * entities are left untouched.
 */
package cn.syvatec.cc.common.support.persistence;

import cn.syvatec.cc.common.entity.ID;

import java.util.Date;

import org.springframework.data.rest.core.event.AbstractRepositoryEventListener;

public class BeforeSaveEventListener extends AbstractRepositoryEventListener {
    @Override
    protected void onBeforeCreate(Object entity) {
        if (entity instanceof ID) {
            ID idEntity = (ID) entity;
            // Uses the server's current clock at the moment of creation.
            idEntity.setCreateAt(new Date());
        }
    }
}
