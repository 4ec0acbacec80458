package com.tencent.nbagametime.model.beans;

/** The answer carrying a team's profile and season stats. */
public class NewTeamDetailBean extends BaseBean {
    private com.tencent.nbagametime.model.NewTeamDetailBean data;

    public com.tencent.nbagametime.model.NewTeamDetailBean getData() {
        return data;
    }
}
