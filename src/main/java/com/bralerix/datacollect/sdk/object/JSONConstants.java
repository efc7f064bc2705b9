package com.bralerix.datacollect.sdk.object;

// 定义 json 和常量
public class JSONConstants {

    public static final String DEVICE_UID = "duid";
    public static final String OBJECT_ID = "oid";
    public static final String TYPE = "tp";

    // event
    public static final String EVENT_TYPE = "event";

    public static final String LAYOUT = "l";
    public static final String ITEMID = "iid";
    public static final String OPERATE_TYPE = "otp";

    public static final String CATEGORY = "category";
    public static final String ACTION = "action";
    public static final String LABEL = "label";
    public static final String VALUE = "value";

    public static final String CUSTOME = "extra";
    // event 也使用 extra
    public static final String NATION = "na";
    public static final String APP_VERSION = "app";
    public static final String CHANNEL = "ch";
    public static final String NET = "net";
    public static final String LANGUAGE = "lang";
    public static final String PLATFORM = "pf";
    public static final String PRODUCT_NAME = "pn";
    public static final String OS_VERSION = "os";
    public static final String MANUFACTURER_NAME = "mf";


    /* session */
    public static final String SESSION_TYPE = "session";
    // 启动时间戳
    public static final String START_TIMESTAMP = "sts";
    // 退出时间戳
    public static final String END_TIMESTAMP = "ets";
    // 持续时间
    public static final String DURATION = "dur";
    // 启动该session下的启动次数
    public static final String COUNT = "c";
    // session name
    public static final String NAME = "name";
    // 用户使用路径
    public static final String SESSION_PATH = "sp";

    // activity
    public static final String ACTIVITY_TYPE = "activity";


    // 时间戳
    public static final String TIMESTAMP = "ts";


    /*舞台*/
    public static final String CHOOSE = "choose";
    public static final String CHOOSE_INFO = "chooseInfo";

    /*广告*/
    // 当前layout
    public static final String CUR_LAYOUT = "cl";
    // pre layout
    public static final String PRE_LAYOUT = "pl";

    // ad's id
    public static final String AD_ID = "aid";

    // trigger type
    public static final String TRIGGER_TYPE = "ttp";

    // 基本信息
    // telecom operator
    public static final String TELECOM_OPERATOR = "op";
    public static final String ANDROID_ID = "aid";

    // model name
    public static final String MODEL_NAME = "model";

    // error type
    public static final String ERROR_TYPE = "error";
    //error id
    public static final String STACK_TRACE_ERROR_ID = "eid";
    //error type
    public static final String STACK_TRACE_ERROR_TYPE = "etp";

    // stack trace
    public static final String STACK_TRACE = "st";
    // device uid in preference
    public static final String DEVICE_UID_IN_PREFERENCE = "DEVICE_UID";


    // 交互设计元数据
    // 元数据(od)
    public static final String META_EVENT_ITEM = "meta_event";
    public static final String META_EVENT_LAYOUT = "meta_event";

    // event 操作型 oip
    // 操作行为(act)
    public static final String OPER_TYPE_ITEM = "item";

    // catagory 键盘生产过程数据获取中的 application
    public static final String APPLICATION = "application";
    // 分辨率
    public static final String SIZE = "size";
    // 候选词
    public static final String WORD = "word";
    // 语言
    public static final String LANGUAGE_POS = "lang_pos";
    // 键盘语言
    public static final String KEYBOARD_LANG = "kb_lang";

    // 滑动
    public static final String EVENT_SLIDE_LAYOUT = "slide";
    public static final String EVENT_SLIDE_ITEM = "slide";
    public static final String EVENT_SLIDE_DURATION = "dur";
    public static final String EVENT_SLIDE_DIS = "dis";

    // 应用安装新增or删除事件
    public static final String APP_INSTALLED_ADD = "in_+";
    public static final String APP_INSTALLED_REMOVE = "in_-";

    // 应用安装列表全量更新事件
    public static final String APP_INSTALLED_FULL = "in_full";
    // builtin 应用列表全量更新
    public static final String APP_INSTALLED_BUILTIN = "in_builtin";


    public static final String AGENTSDK_VERSION = "agent";

    public static final String EXTEND = "ex";



    public static final String ANDROID = "android";
    public static final String GMS = "gms";

    // 帐户状态
    public static final String THIRD_ACCOUNT = "tacc";

    // simop
    public static final String SIMOP = "simop";
    // netop
    public static final String NETOP = "netop";


    public static final String RESOLUTION = "res";



}
