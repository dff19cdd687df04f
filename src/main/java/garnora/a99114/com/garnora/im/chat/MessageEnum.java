/*
 * Maps a raw message type code and a direction to a constant's ordinal, which ChatAdapter uses as
 * both its view type and its row cache key. Reordering the constants changes every key but keeps
 * them within 0 to values().length minus 1.
 */
package garnora.a99114.com.garnora.im.chat;

public enum MessageEnum {
    AUDIO_LEFT_MESSAGE_ENUM,
    AUDIO_RIGHT_MESSAGE_ENUM,
    FILE_LEFT_MESSAGE_ENUM,
    FILE_RIGHT_MESSAGE_ENUM,
    IMAGE_LEFT_MESSAGE_ENUM,
    IMAGE_RIGHT_MESSAGE_ENUM,
    LOCALTION_LEFT_MESSAGE_ENUM,
    LOCALTION_RIGHT_MESSAGE_ENUM,
    MIXED_PUB_MESSAGE_ENUM,
    SINGLE_PUB_MESSAGE_ENUM,
    SHARE_LEFT_MESSAGE_ENUM,
    SHARE_RIGHT_MESSAGE_ENUM,
    TEXT_LEFT_MESSAGE_ENUM,
    TEXT_RIGHT_MESSAGE_ENUM,
    VOIP_LEFT_MESSAGE_ENUM,
    VOIP_RIGHT_MESSAGE_ENUM,
    PROMPT_MESSAGE_ENUM,
    UNDEFIND_MESSAGE_ENUM;

    /**
     * Direction 1 selects the RIGHT constant and any other value selects LEFT. Types 1001, 32 and
     * 16 ignore direction, and any unlisted type gives UNDEFIND_MESSAGE_ENUM, ordinal 17. For
     * example, type 8 with direction 0 gives IMAGE_LEFT, ordinal 4, and type 64 with direction 1
     * gives AUDIO_RIGHT, ordinal 1.
     */
    public static int getMessageType(int messageType, int direction) {
        int index;
        switch (messageType) {
            case 2:
                index = (direction == 1) ? MessageEnum.TEXT_RIGHT_MESSAGE_ENUM
                        .ordinal() : MessageEnum.TEXT_LEFT_MESSAGE_ENUM.ordinal();
                break;
            case 256:
                index = (direction == 1) ? MessageEnum.SHARE_RIGHT_MESSAGE_ENUM
                        .ordinal() : MessageEnum.SHARE_LEFT_MESSAGE_ENUM.ordinal();
                break;
            case 8:
                index = (direction == 1) ? MessageEnum.IMAGE_RIGHT_MESSAGE_ENUM
                        .ordinal() : MessageEnum.IMAGE_LEFT_MESSAGE_ENUM.ordinal();
                break;
            case 4:
                index = (direction == 1) ? MessageEnum.FILE_RIGHT_MESSAGE_ENUM
                        .ordinal() : MessageEnum.FILE_LEFT_MESSAGE_ENUM.ordinal();
                break;
            case 64:
                index = (direction == 1) ? MessageEnum.AUDIO_RIGHT_MESSAGE_ENUM
                        .ordinal() : MessageEnum.AUDIO_LEFT_MESSAGE_ENUM.ordinal();
                break;
            case 128:
                index = (direction == 1) ? MessageEnum.LOCALTION_RIGHT_MESSAGE_ENUM
                        .ordinal() : MessageEnum.LOCALTION_LEFT_MESSAGE_ENUM.ordinal();
                break;
            case 1001:
                index = MessageEnum.PROMPT_MESSAGE_ENUM.ordinal();
                break;
            case 32:
                index = MessageEnum.MIXED_PUB_MESSAGE_ENUM.ordinal();
                break;
            case 16:
                index = MessageEnum.SINGLE_PUB_MESSAGE_ENUM.ordinal();
                break;
            // Type 1002 is direction-aware: direction 1 gives VOIP_RIGHT (15) and anything else
            // gives VOIP_LEFT (14).
            case 1002:
                index = direction == 1 ? VOIP_RIGHT_MESSAGE_ENUM.ordinal() : VOIP_LEFT_MESSAGE_ENUM
                        .ordinal();
                break;
            default:
                index = MessageEnum.UNDEFIND_MESSAGE_ENUM.ordinal();
                break;
        }
        return index;
    }

}
