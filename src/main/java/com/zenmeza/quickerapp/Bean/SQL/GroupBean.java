package com.zenmeza.quickerapp.Bean.SQL;

public class GroupBean {
    private String groupID;
    private String groupName;

    public GroupBean(String groupID, String groupName) {
        this.groupID = groupID;
        this.groupName = groupName;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }
}
