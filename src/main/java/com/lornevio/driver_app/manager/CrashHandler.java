/*
 * Singleton uncaught-exception handler: init remembers the previous default handler and installs
 * this one. Each uncaught throwable is logged, and a dialog is shown from a new thread running
 * CrashDialogTask. When handleException returns false and a previous handler exists,
 * uncaughtException also writes device fields and the stack trace to error.log, then passes the
 * throwable on.
 */
package com.lornevio.driver_app.manager;

import android.os.Build;

import com.lornevio.driver_app.util.FileUtils;
import com.lornevio.driver_app.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Default handler in place before init ran; stays null if there was none or init was never
     * called.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private static CrashHandler instance;

    private CrashHandler() {

    }

    /**
     * 自定义错误处理,记录日志并弹出提示
     *
     * @param ex
     * @return 始终返回true
     */
    private boolean handleException(final Throwable ex) {
        if (ex != null) {
            LogUtils.log("程序崩溃异常", ex);
            new Thread(new CrashDialogTask(this)).start();
        }
        return true;
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread mThread, Throwable mThrowable) {
        if (!handleException(mThrowable) && defaultHandler != null) {
            // 如果自定义错误处理没有处理, 则交有系统处理.
            try {
                // Each static field of Build becomes one NAME:value line; a field holding null
                // makes toString throw, which skips the file write.
                Field[] mFields = Build.class.getDeclaredFields();
                StringBuffer mStringBuffer = new StringBuffer();
                for (Field mField : mFields) {
                    Object mObject = mField.get(null);
                    String value = mObject.toString();
                    mStringBuffer.append(mField.getName());
                    mStringBuffer.append(":");
                    mStringBuffer.append(value);
                    mStringBuffer.append("\n");
                }

                File mDirectory = new File(FileUtils.getLogDir());
                if (!mDirectory.exists()) {
                    mDirectory.mkdirs();
                }

                // Opened without append, so each crash replaces the previous error.log.
                FileOutputStream mFileOutputStream = new FileOutputStream(FileUtils.getLogDir() + "/" + "error.log");
                StringBuilder builder = new StringBuilder();
                final Writer info = new StringWriter();
                final PrintWriter printWriter = new PrintWriter(info);
                mThrowable.printStackTrace(printWriter);
                String error = info.toString();
                builder.append(error);
                // Inserting at index 0 puts the device fields ahead of the stack trace.
                builder.insert(0, mStringBuffer);
                String crashLog = builder.toString();

                mFileOutputStream.write(crashLog.getBytes());
                mFileOutputStream.flush();
                mFileOutputStream.close();
            } catch (Exception mException) {
                mException.printStackTrace();
            }
            // Outside the try, so the previous handler gets the throwable even when writing the
            // log failed.
            defaultHandler.uncaughtException(mThread, mThrowable);
        }
    }
}
