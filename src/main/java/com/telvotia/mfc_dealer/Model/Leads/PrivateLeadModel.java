/*
 * Keeps a private lead in public final Strings that one positional constructor sets once, so a
 * built object cannot change and every value is read straight from its field. Because every
 * parameter is a String, the compiler cannot catch two arguments passed in the wrong order; a swap
 * silently stores a value under the wrong name. Adding or removing a value means changing the
 * field list, the parameter list, the assignments and every call site together.
 */
package com.telvotia.mfc_dealer.Model.Leads;

/** A private lead, its 68 values in the order of the private-lead query's keys. */
public class PrivateLeadModel {

    /**
     * The fields are public and final with no getters, so readers use them directly, such as
     * lead.customer_name; null is stored as given, since nothing here checks or defaults it.
     */
    public final String id, lead_type, lead_title, lead_date, lead_category, lead_tags, lead_flag,
            customer_id, customer_prefix, customer_name, customer_mobile, customer_email, customer_comments,
            customer_xtras, customer_prefs_communication, area_code, city, state, area_mfc_branch, area_pincode,
            stock_id, stock_type, make, model, variant, stock_model_year, register_month, register_year, color,
            kms, owner, register_no, register_city, stock_vinno, insurance_type, stock_insurance,
            stock_expected_price, dealer_id, demand_for_dealer, dealer_quote, dealer_comments, lead_stage,
            lead_priority, lead_status, lead_source, marketting_source, marketting_campaign, marketting_device,
            client_ip, follow_date, remark, associated_lead, ref_id, ref_src, status, comments, created_by,
            updated_by, deleted_at, created_at, updated_at, manufacturing_month, executive_name, executive_id,
            Vehicle_Type, lead_date2, created_by_device, updated_by_device;

    /**
     * The parameter order matches the field declaration order one to one, so the nth argument
     * lands in the nth field; for example the 23rd argument is stored as make and the 24th as
     * model.
     */
    public PrivateLeadModel(String id, String lead_type, String lead_title, String lead_date,
            String lead_category, String lead_tags, String lead_flag, String customer_id,
            String customer_prefix, String customer_name, String customer_mobile, String customer_email,
            String customer_comments, String customer_xtras, String customer_prefs_communication,
            String area_code, String city, String state, String area_mfc_branch, String area_pincode,
            String stock_id, String stock_type, String make, String model, String variant,
            String stock_model_year, String register_month, String register_year, String color, String kms,
            String owner, String register_no, String register_city, String stock_vinno,
            String insurance_type, String stock_insurance, String stock_expected_price, String dealer_id,
            String demand_for_dealer, String dealer_quote, String dealer_comments, String lead_stage,
            String lead_priority, String lead_status, String lead_source, String marketting_source,
            String marketting_campaign, String marketting_device, String client_ip, String follow_date,
            String remark, String associated_lead, String ref_id, String ref_src, String status,
            String comments, String created_by, String updated_by, String deleted_at, String created_at,
            String updated_at, String manufacturing_month, String executive_name, String executive_id,
            String Vehicle_Type, String lead_date2, String created_by_device, String updated_by_device) {
        // Each assignment stores the reference as given, and since Strings are immutable, the
        // stored values cannot change afterwards.
        this.id = id;
        this.lead_type = lead_type;
        this.lead_title = lead_title;
        this.lead_date = lead_date;
        this.lead_category = lead_category;
        this.lead_tags = lead_tags;
        this.lead_flag = lead_flag;
        this.customer_id = customer_id;
        this.customer_prefix = customer_prefix;
        this.customer_name = customer_name;
        // Contact values come straight from the caller, with no trimming, format checks or
        // defaults applied.
        this.customer_mobile = customer_mobile;
        this.customer_email = customer_email;
        this.customer_comments = customer_comments;
        this.customer_xtras = customer_xtras;
        this.customer_prefs_communication = customer_prefs_communication;
        this.area_code = area_code;
        this.city = city;
        this.state = state;
        this.area_mfc_branch = area_mfc_branch;
        this.area_pincode = area_pincode;
        this.stock_id = stock_id;
        this.stock_type = stock_type;
        this.make = make;
        this.model = model;
        this.variant = variant;
        this.stock_model_year = stock_model_year;
        this.register_month = register_month;
        this.register_year = register_year;
        this.color = color;
        this.kms = kms;
        this.owner = owner;
        this.register_no = register_no;
        this.register_city = register_city;
        this.stock_vinno = stock_vinno;
        this.insurance_type = insurance_type;
        this.stock_insurance = stock_insurance;
        this.stock_expected_price = stock_expected_price;
        this.dealer_id = dealer_id;
        this.demand_for_dealer = demand_for_dealer;
        this.dealer_quote = dealer_quote;
        this.dealer_comments = dealer_comments;
        this.lead_stage = lead_stage;
        this.lead_priority = lead_priority;
        this.lead_status = lead_status;
        this.lead_source = lead_source;
        this.marketting_source = marketting_source;
        this.marketting_campaign = marketting_campaign;
        this.marketting_device = marketting_device;
        this.client_ip = client_ip;
        // follow_date, like lead_date and created_at, is kept as text in whatever format the
        // caller passes.
        this.follow_date = follow_date;
        this.remark = remark;
        this.associated_lead = associated_lead;
        this.ref_id = ref_id;
        this.ref_src = ref_src;
        this.status = status;
        this.comments = comments;
        this.created_by = created_by;
        this.updated_by = updated_by;
        this.deleted_at = deleted_at;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.manufacturing_month = manufacturing_month;
        this.executive_name = executive_name;
        this.executive_id = executive_id;
        this.Vehicle_Type = Vehicle_Type;
        // lead_date2 is stored separately from lead_date, and nothing here links or compares the
        // two.
        this.lead_date2 = lead_date2;
        this.created_by_device = created_by_device;
        // Since every field is final, each one has to be assigned exactly once in this
        // constructor, and the compiler rejects a constructor that leaves any of them unassigned.
        this.updated_by_device = updated_by_device;
    }
}
