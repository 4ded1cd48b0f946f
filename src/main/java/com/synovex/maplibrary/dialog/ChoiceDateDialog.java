/*
 * Bottom-anchored year and month picker built from two NumberPickers inside an AlertDialog. The
 * constructor fills in missing bounds, sets the picker ranges and starting values, and wires the
 * two buttons. Confirming builds a Calendar on the first of the chosen month and passes it to
 * callback.done. Every way of closing, confirm included, goes through dismiss, so callback.dismiss
 * also runs after a confirmed choice.
 */
package com.synovex.maplibrary.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.NumberPicker;

import com.synovex.maplibrary.R;

import java.util.Calendar;

/**
 * 选择年月：打开在 selected 的年月，范围 min..max（null 时前十年到今天），确定后 done(该月1日)
 */
public class ChoiceDateDialog extends AlertDialog {

    public interface Callbackbirthday {
        void done(Calendar calendar);

        void isNull();

        void dismiss();
    }

    public ChoiceDateDialog(Context context, Calendar selected, Calendar min, Calendar max, final Callbackbirthday callback, String title) {
        super(context, R.style.MyDialogStyle);
        final Calendar now = Calendar.getInstance();
        // A missing selection or upper bound falls back to the current moment, so the pickers then
        // open on today's year and month.
        if (selected == null) selected = now;
        if (max == null) max = now;
        View view = View.inflate(context, R.layout.dialog_choice_date, null);
        setView(view);
        final NumberPicker npYear = view.findViewById(R.id.npYear);
        final NumberPicker npMonth = view.findViewById(R.id.npMonth);
        // With no lower bound the range spans ten years back from the upper year, so upper year Y
        // gives Y-10..Y. NumberPicker clamps a selected year that falls outside the range.
        npYear.setMinValue(min == null ? max.get(Calendar.YEAR) - 10 : min.get(Calendar.YEAR));
        npYear.setMaxValue(max.get(Calendar.YEAR));
        npYear.setValue(selected.get(Calendar.YEAR));
        npMonth.setMinValue(1);
        npMonth.setMaxValue(12);
        // Calendar months are zero-based, so January (0) shows as 1; the confirm handler subtracts
        // the 1 again.
        npMonth.setValue(selected.get(Calendar.MONTH) + 1);
        view.findViewById(R.id.tvClose).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tvOk).setOnClickListener(v -> {
            // Starts from the current instant, so the returned Calendar keeps today's time of day;
            // only year, month and day (1) are overwritten.
            Calendar c = Calendar.getInstance();
            c.set(npYear.getValue(), npMonth.getValue() - 1, 1);
            dismiss();
            callback.done(c);
        });
        // Fires for close, back and confirm alike, not only for cancelling.
        setOnDismissListener(d -> callback.dismiss());
    }

    @Override
    public void show() {
        super.show();
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
