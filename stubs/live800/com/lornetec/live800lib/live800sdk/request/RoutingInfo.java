// Stand-in for the live800 SDK's routing request (com.lornetec.live800lib.live800sdk.request.RoutingInfo): operator and skill group.
package com.lornetec.live800lib.live800sdk.request;

public class RoutingInfo {
    private String operatorId;
    private String skillId;

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getSkillId() {
        return skillId;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }
}
