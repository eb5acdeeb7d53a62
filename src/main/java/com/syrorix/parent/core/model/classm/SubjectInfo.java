/*
 * Holds a subject's id and name, with getters that turn null into an empty string and setters that
 * can be chained.
 */
package com.syrorix.parent.core.model.classm;

import java.io.Serializable;

@SuppressWarnings("unused")
public class SubjectInfo implements Serializable {
    public static final long serialVersionUID = -4295640858589100454L;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String id;
    public String name;

    public SubjectInfo setId(String id) {
        this.id = id;
        return this;
    }

    public SubjectInfo setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SubjectInfo)) return false;

        SubjectInfo that = (SubjectInfo) o;

        // Compares the normalized id first, then the normalized name; because the getters map null
        // to an empty string, a null field equals an empty one.
        if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) return false;
        return getName() != null ? getName().equals(that.getName()) : that.getName() == null;
    }

    @Override
    public int hashCode() {
        int result = getId() != null ? getId().hashCode() : 0;
        // Combines the two hashes as 31 * idHash + nameHash; for id "a" and name "b" that is 31 *
        // 97 + 98 = 3105.
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        return result;
    }
}
