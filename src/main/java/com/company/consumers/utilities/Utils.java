/*
 * Static helpers for showing dialogs and reading whole files. The two-button dialogs forward
 * clicks to an OnCusDialogInterface. The progress dialog is returned already showing, so the
 * caller can cancel it later. File2byte reports any read failure as null.
 */
package com.company.consumers.utilities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.company.consumers.R;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 公共工具：对话框、文件读取
 */
public class Utils {

    /**
     * 两个按钮的提示框，按钮分别回调 onConfirmClick / onCancelClick
     */
    public static void showDialog(Context context, String title, String message, String confirm,
                                  String cancel, final OnCusDialogInterface listener) {
        // The listener is called with no null check, so a null listener fails when a button is
        // pressed.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirmClick();
                    }
                })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancelClick();
                    }
                }).create().show();
    }

    /**
     * 只有进度条的等待框，已显示
     */
    public static Dialog showOnlyProgressDialog(Context context) {
        // Uses the dialog style with the progress layout as its only content. The caller owns the
        // dialog and must cancel it, as StoreActivity does.
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.ui_progress_dialog);
        dialog.show();
        return dialog;
    }

    /**
     * 输入退回原因的对话框（内容为传入的 EditText），已显示
     */
    public static AlertDialog showReturnDialog(Context context, EditText editText,
                                               final OnCusDialogInterface listener) {
        // The EditText becomes the dialog's content, so it must not already have a parent view.
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle("退回原因")
                .setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirmClick();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancelClick();
                    }
                }).create();
        // Shown before returning, so the caller gets a visible dialog it can dismiss.
        dialog.show();
        return dialog;
    }

    /**
     * 读取文件的全部字节，读取失败返回 null
     */
    public static byte[] File2byte(String filePath) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(filePath);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Reads in 4 KB chunks; n is the count actually read, so a short last read writes only
            // those bytes.
            byte[] buf = new byte[4096];
            int n;
            while ((n = fis.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fis != null) {
                try {
                    // Runs on success and failure alike; a failed close is only logged and does
                    // not change the result.
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
