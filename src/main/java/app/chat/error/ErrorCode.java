package app.chat.error;

import com.google.protobuf.Internal;
import com.google.protobuf.RuntimeVersion;

/**
 * Chat error codes with fixed integer values. Declaration order is not numeric order: 1204001 to
 * 1204009 come before 1202001, and 1206002 sits last. Never derive a code from ordinal() or assume
 * the constants are sorted. Each numbered constant has a _VALUE int below that must hold the same
 * number. The int form is a compile-time constant and can serve as a switch case label, which the
 * value field cannot.
 */
public enum ErrorCode
        implements Internal.EnumLite {

    /**
     * <pre>
     * / 成功
     * </pre>
     *
     * <code>ERROR_CODE_SUCCESS = 0;</code>
     */
    ERROR_CODE_SUCCESS(0),

    /**
     * <pre>
     * / 系统内部错误
     * </pre>
     *
     * <code>ERROR_CODE_INTERNAL_ERROR = 1001001;</code>
     */
    ERROR_CODE_INTERNAL_ERROR(1001001),

    /**
     * <pre>
     * / 网络错误
     * </pre>
     *
     * <code>ERROR_CODE_NETWORK_ERROR = 1002001;</code>
     */
    ERROR_CODE_NETWORK_ERROR(1002001),

    /**
     * <pre>
     * / 未授权
     * </pre>
     *
     * <code>ERROR_CODE_UNAUTHORIZED = 1002002;</code>
     */
    ERROR_CODE_UNAUTHORIZED(1002002),

    /**
     * <pre>
     * / 网关错误
     * </pre>
     *
     * <code>ERROR_CODE_BAD_GATEWAY = 1002003;</code>
     */
    ERROR_CODE_BAD_GATEWAY(1002003),

    /**
     * <pre>
     * / 请求错误
     * </pre>
     *
     * <code>ERROR_CODE_BAD_REQUEST = 1002004;</code>
     */
    ERROR_CODE_BAD_REQUEST(1002004),

    /**
     * <pre>
     * / 媒体服务默认错误
     * </pre>
     *
     * <code>ERROR_CODE_MEDIA_DEFAULT_ERROR = 1102001;</code>
     */
    ERROR_CODE_MEDIA_DEFAULT_ERROR(1102001),

    /**
     * <pre>
     * / I/O 错误
     * </pre>
     *
     * <code>ERROR_CODE_MEDIA_IO_ERROR = 1102002;</code>
     */
    ERROR_CODE_MEDIA_IO_ERROR(1102002),

    /**
     * <pre>
     * / 网络错误
     * </pre>
     *
     * <code>ERROR_CODE_MEDIA_NETWORK_ERROR = 1102003;</code>
     */
    ERROR_CODE_MEDIA_NETWORK_ERROR(1102003),

    /**
     * <pre>
     * / 上传存储错误
     * </pre>
     *
     * <code>ERROR_CODE_MEDIA_STORAGE_ERROR = 1102004;</code>
     */
    ERROR_CODE_MEDIA_STORAGE_ERROR(1102004),

    /**
     * <pre>
     * / 媒体类型不匹配
     * </pre>
     *
     * <code>ERROR_CODE_MEDIA_INVALID_FILE_TYPE = 1102005;</code>
     */
    ERROR_CODE_MEDIA_INVALID_FILE_TYPE(1102005),

    /**
     * <pre>
     * / 下载被禁止
     * </pre>
     *
     * <code>ERROR_CODE_MEDIA_DOWNLOAD_FORBIDDEN = 1102006;</code>
     */
    ERROR_CODE_MEDIA_DOWNLOAD_FORBIDDEN(1102006),

    /**
     * <pre>
     * / 已注销用户不能创建1v1
     * </pre>
     *
     * <code>ERROR_CODE_CREATE_CHAT_WITH_RESIGNED = 1201001;</code>
     */
    ERROR_CODE_CREATE_CHAT_WITH_RESIGNED(1201001),

    /**
     * <pre>
     * / 群聊未找到
     * </pre>
     *
     * <code>ERROR_CODE_CHAT_GROUP_NOT_FOUND = 1204001;</code>
     */
    ERROR_CODE_CHAT_GROUP_NOT_FOUND(1204001),

    /**
     * <pre>
     * / 邀请人不在群聊内
     * </pre>
     *
     * <code>ERROR_CODE_INVITER_NOT_IN_CHAT_GROUP = 1204002;</code>
     */
    ERROR_CODE_INVITER_NOT_IN_CHAT_GROUP(1204002),

    /**
     * <pre>
     * / 邀请token过期
     * </pre>
     *
     * <code>ERROR_CODE_INVITE_TOKEN_EXPIRED = 1204003;</code>
     */
    ERROR_CODE_INVITE_TOKEN_EXPIRED(1204003),

    /**
     * <pre>
     * / 群聊已达成员上限
     * </pre>
     *
     * <code>ERROR_CODE_MEMBER_LIMIT_REACHED = 1204004;</code>
     */
    ERROR_CODE_MEMBER_LIMIT_REACHED(1204004),

    /**
     * <pre>
     * / 非群聊成员修改群公告
     * </pre>
     *
     * <code>ERROR_CODE_EDIT_NOTICE_NOT_IN_CHAT_GROUP = 1204005;</code>
     */
    ERROR_CODE_EDIT_NOTICE_NOT_IN_CHAT_GROUP(1204005),

    /**
     * <pre>
     * / 群公告内容超出限制
     * </pre>
     *
     * <code>ERROR_CODE_CHAT_GROUP_NOTICE_TOO_LONG = 1204006;</code>
     */
    ERROR_CODE_CHAT_GROUP_NOTICE_TOO_LONG(1204006),

    /**
     * <pre>
     * / 群聊已被解散
     * </pre>
     *
     * <code>ERROR_CODE_CHAT_GROUP_DISMISSED = 1204007;</code>
     */
    ERROR_CODE_CHAT_GROUP_DISMISSED(1204007),

    /**
     * <pre>
     * / 操作群聊无权限
     * </pre>
     *
     * <code>ERROR_CODE_CHAT_GROUP_NO_PERMISSION = 1204008;</code>
     */
    ERROR_CODE_CHAT_GROUP_NO_PERMISSION(1204008),

    /**
     * <pre>
     * / 机器人成员上限
     * </pre>
     *
     * <code>ERROR_CODE_CHAT_GROUP_ROBOT_MEMBERS_OVER_LIMIT = 1204009;</code>
     */
    ERROR_CODE_CHAT_GROUP_ROBOT_MEMBERS_OVER_LIMIT(1204009),

    /**
     * <pre>
     * / 转发已撤回
     * </pre>
     *
     * <code>ERROR_CODE_FORWARD_MESSAGE_RECALLED = 1202001;</code>
     */
    ERROR_CODE_FORWARD_MESSAGE_RECALLED(1202001),

    /**
     * <pre>
     * / 消息包超出大小
     * </pre>
     *
     * <code>ERROR_CODE_SEND_MESSAGE_OVER_SIZE = 1202002;</code>
     */
    ERROR_CODE_SEND_MESSAGE_OVER_SIZE(1202002),

    /**
     * <pre>
     * / 没有权限发送消息
     * </pre>
     *
     * <code>ERROR_CODE_SEND_MESSAGE_NO_PERMISSION = 1202003;</code>
     */
    ERROR_CODE_SEND_MESSAGE_NO_PERMISSION(1202003),

    /**
     * <pre>
     * / 没有权限操作消息
     * </pre>
     *
     * <code>ERROR_CODE_MESSAGE_OPERATE_NO_PERMISSION = 1202004;</code>
     */
    ERROR_CODE_MESSAGE_OPERATE_NO_PERMISSION(1202004),

    /**
     * <pre>
     * / 会话不存在
     * </pre>
     *
     * <code>ERROR_CODE_DEPRECATED_CHAT_NOT_FOUND = 2000001;</code>
     */
    ERROR_CODE_DEPRECATED_CHAT_NOT_FOUND(2000001),

    /**
     * <pre>
     * / 会话置顶超过限制
     * </pre>
     *
     * <code>ERROR_CODE_APPLICATION_TOP_LIMIT_REACHED = 2001001;</code>
     */
    ERROR_CODE_APPLICATION_TOP_LIMIT_REACHED(2001001),

    /**
     * <pre>
     * / 应用已经置顶
     * </pre>
     *
     * <code>ERROR_CODE_APPLICATION_ALREADY_TOPPED = 2001002;</code>
     */
    ERROR_CODE_APPLICATION_ALREADY_TOPPED(2001002),

    /**
     * <pre>
     * / 表情收藏满额
     * </pre>
     *
     * <code>ERROR_CODE_FAVORITE_EMOJI_FULL = 1206002;</code>
     */
    ERROR_CODE_FAVORITE_EMOJI_FULL(1206002),
    /**
     * Sentinel holding -1, which no other constant uses. It has no _VALUE twin, and getNumber() throws for
     * it rather than return -1.
     */
    UNRECOGNIZED(-1),
    /**
     * This semicolon closes the constant list; the fields and methods after it cannot follow
     * without it.
     */
    ;

    /**
     * <pre>
     * / 成功
     * </pre>
     *
     * <code>ERROR_CODE_SUCCESS = 0;</code>
     */
    public static final int ERROR_CODE_SUCCESS_VALUE = 0;

    /**
     * <pre>
     * / 系统内部错误
     * </pre>
     *
     * <code>ERROR_CODE_INTERNAL_ERROR = 1001001;</code>
     */
    public static final int ERROR_CODE_INTERNAL_ERROR_VALUE = 1001001;

    /**
     * <pre>
     * / 网络错误
     * </pre>
     *
     * <code>ERROR_CODE_NETWORK_ERROR = 1002001;</code>
     */
    public static final int ERROR_CODE_NETWORK_ERROR_VALUE = 1002001;

    /**
     * <pre>
     * / 未授权
     * </pre>
     *
     * <code>ERROR_CODE_UNAUTHORIZED = 1002002;</code>
     */
    public static final int ERROR_CODE_UNAUTHORIZED_VALUE = 1002002;

    /**
     * <pre>
     * / 网关错误
     * </pre>
     *
     * <code>ERROR_CODE_BAD_GATEWAY = 1002003;</code>
     */
    public static final int ERROR_CODE_BAD_GATEWAY_VALUE = 1002003;

    /**
     * <pre>
     * / 请求错误
     * </pre>
     *
     * <code>ERROR_CODE_BAD_REQUEST = 1002004;</code>
     */
    public static final int ERROR_CODE_BAD_REQUEST_VALUE = 1002004;

    /**
     * <pre>
     * / 媒体服务默认错误
     * </pre>
     *
     * <code>ERROR_CODE_MEDIA_DEFAULT_ERROR = 1102001;</code>
     */
    public static final int ERROR_CODE_MEDIA_DEFAULT_ERROR_VALUE = 1102001;

    /**
     * <pre>
     * / I/O 错误
     * </pre>
     *
     * <code>ERROR_CODE_MEDIA_IO_ERROR = 1102002;</code>
     */
    public static final int ERROR_CODE_MEDIA_IO_ERROR_VALUE = 1102002;

    /**
     * <pre>
     * / 网络错误
     * </pre>
     *
     * <code>ERROR_CODE_MEDIA_NETWORK_ERROR = 1102003;</code>
     */
    public static final int ERROR_CODE_MEDIA_NETWORK_ERROR_VALUE = 1102003;

    /**
     * <pre>
     * / 上传存储错误
     * </pre>
     *
     * <code>ERROR_CODE_MEDIA_STORAGE_ERROR = 1102004;</code>
     */
    public static final int ERROR_CODE_MEDIA_STORAGE_ERROR_VALUE = 1102004;

    /**
     * <pre>
     * / 媒体类型不匹配
     * </pre>
     *
     * <code>ERROR_CODE_MEDIA_INVALID_FILE_TYPE = 1102005;</code>
     */
    public static final int ERROR_CODE_MEDIA_INVALID_FILE_TYPE_VALUE = 1102005;

    /**
     * <pre>
     * / 下载被禁止
     * </pre>
     *
     * <code>ERROR_CODE_MEDIA_DOWNLOAD_FORBIDDEN = 1102006;</code>
     */
    public static final int ERROR_CODE_MEDIA_DOWNLOAD_FORBIDDEN_VALUE = 1102006;

    /**
     * <pre>
     * / 已注销用户不能创建1v1
     * </pre>
     *
     * <code>ERROR_CODE_CREATE_CHAT_WITH_RESIGNED = 1201001;</code>
     */
    public static final int ERROR_CODE_CREATE_CHAT_WITH_RESIGNED_VALUE = 1201001;

    /**
     * <pre>
     * / 群聊未找到
     * </pre>
     *
     * <code>ERROR_CODE_CHAT_GROUP_NOT_FOUND = 1204001;</code>
     */
    public static final int ERROR_CODE_CHAT_GROUP_NOT_FOUND_VALUE = 1204001;

    /**
     * <pre>
     * / 邀请人不在群聊内
     * </pre>
     *
     * <code>ERROR_CODE_INVITER_NOT_IN_CHAT_GROUP = 1204002;</code>
     */
    public static final int ERROR_CODE_INVITER_NOT_IN_CHAT_GROUP_VALUE = 1204002;

    /**
     * <pre>
     * / 邀请token过期
     * </pre>
     *
     * <code>ERROR_CODE_INVITE_TOKEN_EXPIRED = 1204003;</code>
     */
    public static final int ERROR_CODE_INVITE_TOKEN_EXPIRED_VALUE = 1204003;

    /**
     * <pre>
     * / 群聊已达成员上限
     * </pre>
     *
     * <code>ERROR_CODE_MEMBER_LIMIT_REACHED = 1204004;</code>
     */
    public static final int ERROR_CODE_MEMBER_LIMIT_REACHED_VALUE = 1204004;

    /**
     * <pre>
     * / 非群聊成员修改群公告
     * </pre>
     *
     * <code>ERROR_CODE_EDIT_NOTICE_NOT_IN_CHAT_GROUP = 1204005;</code>
     */
    public static final int ERROR_CODE_EDIT_NOTICE_NOT_IN_CHAT_GROUP_VALUE = 1204005;

    /**
     * <pre>
     * / 群公告内容超出限制
     * </pre>
     *
     * <code>ERROR_CODE_CHAT_GROUP_NOTICE_TOO_LONG = 1204006;</code>
     */
    public static final int ERROR_CODE_CHAT_GROUP_NOTICE_TOO_LONG_VALUE = 1204006;

    /**
     * <pre>
     * / 群聊已被解散
     * </pre>
     *
     * <code>ERROR_CODE_CHAT_GROUP_DISMISSED = 1204007;</code>
     */
    public static final int ERROR_CODE_CHAT_GROUP_DISMISSED_VALUE = 1204007;

    /**
     * <pre>
     * / 操作群聊无权限
     * </pre>
     *
     * <code>ERROR_CODE_CHAT_GROUP_NO_PERMISSION = 1204008;</code>
     */
    public static final int ERROR_CODE_CHAT_GROUP_NO_PERMISSION_VALUE = 1204008;

    /**
     * <pre>
     * / 机器人成员上限
     * </pre>
     *
     * <code>ERROR_CODE_CHAT_GROUP_ROBOT_MEMBERS_OVER_LIMIT = 1204009;</code>
     */
    public static final int ERROR_CODE_CHAT_GROUP_ROBOT_MEMBERS_OVER_LIMIT_VALUE = 1204009;

    /**
     * <pre>
     * / 转发已撤回
     * </pre>
     *
     * <code>ERROR_CODE_FORWARD_MESSAGE_RECALLED = 1202001;</code>
     */
    public static final int ERROR_CODE_FORWARD_MESSAGE_RECALLED_VALUE = 1202001;

    /**
     * <pre>
     * / 消息包超出大小
     * </pre>
     *
     * <code>ERROR_CODE_SEND_MESSAGE_OVER_SIZE = 1202002;</code>
     */
    public static final int ERROR_CODE_SEND_MESSAGE_OVER_SIZE_VALUE = 1202002;

    /**
     * <pre>
     * / 没有权限发送消息
     * </pre>
     *
     * <code>ERROR_CODE_SEND_MESSAGE_NO_PERMISSION = 1202003;</code>
     */
    public static final int ERROR_CODE_SEND_MESSAGE_NO_PERMISSION_VALUE = 1202003;

    /**
     * <pre>
     * / 没有权限操作消息
     * </pre>
     *
     * <code>ERROR_CODE_MESSAGE_OPERATE_NO_PERMISSION = 1202004;</code>
     */
    public static final int ERROR_CODE_MESSAGE_OPERATE_NO_PERMISSION_VALUE = 1202004;

    /**
     * <pre>
     * / 会话不存在
     * </pre>
     *
     * <code>ERROR_CODE_DEPRECATED_CHAT_NOT_FOUND = 2000001;</code>
     */
    public static final int ERROR_CODE_DEPRECATED_CHAT_NOT_FOUND_VALUE = 2000001;

    /**
     * <pre>
     * / 会话置顶超过限制
     * </pre>
     *
     * <code>ERROR_CODE_APPLICATION_TOP_LIMIT_REACHED = 2001001;</code>
     */
    public static final int ERROR_CODE_APPLICATION_TOP_LIMIT_REACHED_VALUE = 2001001;

    /**
     * <pre>
     * / 应用已经置顶
     * </pre>
     *
     * <code>ERROR_CODE_APPLICATION_ALREADY_TOPPED = 2001002;</code>
     */
    public static final int ERROR_CODE_APPLICATION_ALREADY_TOPPED_VALUE = 2001002;

    /**
     * <pre>
     * / 表情收藏满额
     * </pre>
     *
     * <code>ERROR_CODE_FAVORITE_EMOJI_FULL = 1206002;</code>
     */
    public static final int ERROR_CODE_FAVORITE_EMOJI_FULL_VALUE = 1206002;


    /**
     * Returns the declared code, e.g. 1204003 for ERROR_CODE_INVITE_TOKEN_EXPIRED and 0 for
     * ERROR_CODE_SUCCESS. Being final, no constant body can override the mapping.
     */
    @Override
    public final int getNumber() {
        // Reference comparison is enough because each enum constant is a single instance. Callers
        // that may hold UNRECOGNIZED must test for it first or catch the exception.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        // Zero is a valid result here and means ERROR_CODE_SUCCESS, not a missing value.
        return value;
    }

    /** The code as RouteUtils reads it. */
    public final int getCode() {
        return getNumber();
    }

    /**
     * Assigned once in the static block below and final, so it never changes after class
     * initialization.
     */
    private static final Internal.EnumLiteMap<ErrorCode> internalValueMap;

    /**
     * Cached result of values(), which builds a new array on every call. Indexed by ordinal, not
     * by code: VALUES[22] is ERROR_CODE_FORWARD_MESSAGE_RECALLED (1202001) and VALUES[30] is
     * UNRECOGNIZED.
     */
    private static final ErrorCode[] VALUES;

    /**
     * Set once by the constructor. It differs for every constant, so a code identifies exactly one
     * constant; only UNRECOGNIZED holds a negative value.
     */
    private final int value;

    static {
        // Runs before the two assignments below and receives this enum's class name as its last
        // argument.
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 26, 1, "", ErrorCode.class.getName());
        internalValueMap = number -> {
            for (ErrorCode code : values()) if (code.value == number) return code;
            return null;
        };
        // Enum constants are created before this static block runs, so values() here already holds
        // all 31 constants, UNRECOGNIZED included.
        VALUES = values();
    }

    /**
     * Enum constructors are implicitly private, so the constant list above is the only source of
     * codes.
     */
    ErrorCode(int value) {
        this.value = value;
    }
}
