/*
 * Serializable id and name pair for a group a vote can be aimed at; both getters return "" in
 * place of null and both setters return this for chaining.
 */
package com.syrorix.parent.core.model.vote;

import java.io.Serializable;

public class VoteGroupInfo implements Serializable {
    public static final long serialVersionUID = 8445486197483401399L;

    public String id;
    public String name;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public VoteGroupInfo setId(String id) {
        this.id = id;
        return this;
    }

    public VoteGroupInfo setName(String name) {
        this.name = name;
        return this;
    }
}
