/*
 * Holds one person linked to a student: contact and identity fields, an approval status, a
 * transfer status and a back reference to the StudentInfo. The class constants give the
 * single-letter codes for the two statuses. String getters turn null into an empty string, so a
 * status that was never set reads as "" and matches none of the constants.
 */
package com.syrorix.parent.core.model.parent;

import java.io.Serializable;

@SuppressWarnings("unused")
public class TakerInfo implements Serializable {
    public static final long serialVersionUID = 4532838790043635891L;
    /**
     * TRANSFER_YES and APPROVAL_YES share the value "Y", and both NO codes share "N", so a bare
     * code does not tell which status it came from; compare with equals against the constant for
     * the right field.
     */
    public static final String TRANSFER_YES = "Y";
    public static final String TRANSFER_NO = "N";
    public static final String APPROVAL_YES = "Y";
    public static final String APPROVAL_P = "P";
    public static final String APPROVAL_NO = "N";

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

    /**
     * Returns the linked student as stored, or null if setStudent was never called.
     */
    public StudentInfo getStudent() {
        return student;
    }

    public String getTransferStatus() {
        return transferStatus == null ? "" : transferStatus;
    }

    public String approvalStatus;

    public String id;

    public String idCard;

    public String name;

    public String phone;

    public String photo;

    public String relationship;

    public StudentInfo student;

    public String transferStatus;

    public TakerInfo setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
        return this;
    }

    public TakerInfo setId(String id) {
        this.id = id;
        return this;
    }

    public TakerInfo setIdCard(String idCard) {
        this.idCard = idCard;
        return this;
    }

    public TakerInfo setName(String name) {
        this.name = name;
        return this;
    }

    public TakerInfo setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public TakerInfo setPhoto(String photo) {
        this.photo = photo;
        return this;
    }

    public TakerInfo setRelationship(String relationship) {
        this.relationship = relationship;
        return this;
    }

    public TakerInfo setStudent(StudentInfo student) {
        this.student = student;
        return this;
    }

    public TakerInfo setTransferStatus(String transferStatus) {
        this.transferStatus = transferStatus;
        return this;
    }
}
