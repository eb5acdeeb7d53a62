/*
 * Carries a taker's approval status, id, identity card number, name, phone, photo and relationship
 * as public fields with setters that can be chained; each getter turns a null field into an empty
 * string. It has the same seven string fields as TakerInfo. Unlike TakerInfo, it has no student
 * link and no transfer status, and it does not implement Serializable.
 */
package com.syrorix.parent.core.model.classm;

public class TakerDTO {
    /**
     * Explicit no-argument constructor; fields start null and are filled through the chained
     * setters.
     */
    public TakerDTO() {
    }

    public String getApprovalStatus() {
        return approvalStatus == null ? "" : approvalStatus;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getIdCard() {
        return idCard == null ? "" : idCard;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public String getPhoto() {
        return photo == null ? "" : photo;
    }

    public String getRelationship() {
        return relationship == null ? "" : relationship;
    }

    public String approvalStatus;

    public String id;

    public String idCard;

    public String name;

    public String phone;

    public String photo;

    public String relationship;

    /**
     * Setters keep null as given; only the getters apply the empty-string default.
     */
    public TakerDTO setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
        return this;
    }

    public TakerDTO setId(String id) {
        this.id = id;
        return this;
    }

    public TakerDTO setIdCard(String idCard) {
        this.idCard = idCard;
        return this;
    }

    public TakerDTO setName(String name) {
        this.name = name;
        return this;
    }

    public TakerDTO setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public TakerDTO setPhoto(String photo) {
        this.photo = photo;
        return this;
    }

    public TakerDTO setRelationship(String relationship) {
        this.relationship = relationship;
        return this;
    }
}
