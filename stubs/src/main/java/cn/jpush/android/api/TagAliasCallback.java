package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for the JPush push client's alias/tag result callback; code 0 is success.
 */
public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
