package cn.smssdk;

/**
 * Stand-in for the MobTech SMS SDK's event handler: afterEvent(event, result, data) with event 2 = code sent,
 * 3 = code checked; result -1 = done (data null), 0 = failed (data the Throwable).
 */
public class EventHandler {

    public void afterEvent(int event, int result, Object data) {
    }
}
