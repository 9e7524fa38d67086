package com.lanbefen.safemoneyrechargeapp.recharge;

/**
 * One spinner entry: the service it belongs to (Opertor.get filters on it), the operator name shown,
 * the operator code sent with the recharge and the icon shown beside the name.
 */
public class ItemData {
    int serviceId;
    String text;
    String opcode;
    int imageId;

    public ItemData(int serviceId, String text, String opcode, int imageId) {
        this.serviceId = serviceId;
        this.text = text;
        this.opcode = opcode;
        this.imageId = imageId;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getText() {
        return text;
    }

    public String getOpcode() {
        return opcode;
    }

    public int getImageId() {
        return imageId;
    }
}
