package com.garsarel.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ParcelableEntity implements Parcelable {
    private static final String TAG = "ParcelableEntity";
    @Override public int describeContents() { return 0; }
    
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getClass().getName());
        // Fields are written class by class from the entity up to ParcelableEntity, so inherited
        // fields travel too; the reader walks the same order.
        for (Class<?> c = getClass(); c != ParcelableEntity.class; c = c.getSuperclass())
        for (Field f : c.getDeclaredFields()) {
            try {
                f.setAccessible(true);
                //List fields are written as lists so they can be read back with readList
                if (f.getType().equals(List.class)) {
                    dest.writeList((List) f.get(this));
                }
                else {
                    dest.writeValue(f.get(this));
                }
            }
            catch (Exception ex) {
                // A null keeps the place of the value that could not be written, so the later
                // fields are still read in order.
                dest.writeValue(null);
                Log.w(TAG, ex);
            }
        }
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override public ParcelableEntity createFromParcel(Parcel source) {
            ParcelableEntity result = null;
            try {
                result = (ParcelableEntity) Class.forName(source.readString()).newInstance();
                for (Class<?> c = result.getClass(); c != ParcelableEntity.class; c = c.getSuperclass())
                for (Field f : c.getDeclaredFields()) {
                    try {
                        f.setAccessible(true);
                        if (f.getType().equals(List.class)) {
                            List list = new ArrayList();
                            source.readList(list, Class.forName(f.getDeclaringClass().getName()).getClassLoader());
                            f.set(result, list);
                        }
                        else {
                            f.set(result, source.readValue(f.getType().getClassLoader()));
                        }
                    }
                    catch (Exception ex) { Log.w(TAG, ex); }
                }
            }
            catch (Exception ex) {
                result = null;
                Log.e(TAG, ex.toString(), ex);
            }
            return result;
        }
        @Override public ParcelableEntity[] newArray(int size) { return new ParcelableEntity[size]; }
    };

}
