/*
 * Serializable request body listing the ids of the options a user picks; the list starts empty, is
 * exposed directly, and has a chaining setter.
 */
package com.syrorix.parent.core.model.vote;

import java.io.Serializable;
import java.util.ArrayList;

public class VoteResultDTO implements Serializable {

    public static final long serialVersionUID = -8116955215259862526L;

    public ArrayList<String> optionIds = new ArrayList<>();

    public ArrayList<String> getOptionIds() {
        return optionIds;
    }

    public VoteResultDTO setOptionIds(ArrayList<String> optionIds) {
        this.optionIds = optionIds;
        return this;
    }
}
