/*
 * Holds the views of one shopping row: the name, the amount with unit, and a delete button whose
 * listener the adapter supplies. It can also make a tap on the row toggle its selection checkbox.
 */
package net.soldevo.ui.shopping;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;

import net.soldevo.R;
import net.soldevo.entity.Shopping;
import net.soldevo.ui.component.AppTextView;

public class ShoppingViewHolder extends RecyclerView.ViewHolder {

    Context context;
    AppTextView txtName, txtAmount;
    ImageButton btnDelete;

    public ShoppingViewHolder(Context context, View convertView) {
        super(convertView);
        this.context = context;
        txtName = (AppTextView) convertView.findViewById(R.id.txtName);
        txtAmount = (AppTextView) convertView.findViewById(R.id.txtAmount);
        btnDelete = (ImageButton) convertView.findViewById(R.id.btnDelete);
    }


    public void bind(final Shopping shopping){
        txtName.setText(shopping.ingredient_name);
        txtAmount.setText(shopping.getAmountWithUnit());
    }

    /**
     * The checkbox is looked up inside the tapped row at click time, and each tap flips its
     * checked state.
     */
    public void onItemClick(final View view){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox chkSelect = (CheckBox) view.findViewById(R.id.chkSelect);
                chkSelect.toggle();
            }
        });
    }

    /**
     * Setting a listener replaces the previous one, which matters because holders are recycled
     * across rows.
     */
    public void setOnBtnDeleteClick(View.OnClickListener onBtnDeleteClick){
        btnDelete.setOnClickListener(onBtnDeleteClick);
    }

}
