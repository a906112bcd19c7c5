/*
 * Carries three required strings, which Gson fills from page_source, type and tpl_id and Parcel
 * moves in that fixed order.
 */
package com.alvaza.editor.maker.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UdPayVipTemplateBean(
    @SerializedName("page_source") val pageSource: String,
    @SerializedName("type") val type: String,
    @SerializedName("tpl_id") val tplId: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.pageSource)
        dest.writeString(this.type)
        dest.writeString(this.tplId)
    }

    class Creator : Parcelable.Creator<UdPayVipTemplateBean> {
        override fun createFromParcel(source: Parcel): UdPayVipTemplateBean {
            // Each read uses !!, so a parcel holding null in any of the three slots throws instead
            // of building the object.
            return UdPayVipTemplateBean(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UdPayVipTemplateBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UdPayVipTemplateBean> = Creator()
    }
}
