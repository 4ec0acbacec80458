/*
 * Plain data holder for a loyalty customer record: identity, point balances, tier, channel and
 * subscription flags, timestamps kept as strings, and the badges the customer has earned. It has
 * no behaviour, and its badge list reuses FullBadgeRes.Badge, so changes to that type reach this
 * one.
 */
package com.tencent.nbagametime.model;

import java.util.List;

public class CustomerBadges {
    public int id;
    public String name;
    public String email;
    public String secure_customer_id;
    public int balance;
    public int lifetime_balance;
    public String last_activity;
    public String status;
    public int last_reward_event_id;
    public String last_reward_date;
    public String top_tier_name;
    public String top_tier_expiration_date;
    public String created_at;
    public String updated_at;
    public String channel;
    public String sub_channel;
    public String subscription_type;
    public String sub_channel_detail;
    public String enrolled_at;
    public boolean unsubscribed;
    public boolean unsubscribed_sms;
    public String image_url;
    public String external_customer_id;

    public List<FullBadgeRes.Badge> customer_badges;
}
