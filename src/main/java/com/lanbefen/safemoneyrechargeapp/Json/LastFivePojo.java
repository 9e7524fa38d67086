/*
 * Holds one last-five entry parsed from JSON by Gson. The keys kode, DOC, Pesan, penerima and
 * tipe_penerima each map to a string field of the same name. Only setPenerima changes its input,
 * by trimming it, and Gson fills fields directly, so JSON parsing skips that trim.
 */
package com.lanbefen.safemoneyrechargeapp.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LastFivePojo {
    @SerializedName("kode")
    @Expose
    private String kode;
    @SerializedName("DOC")
    @Expose
    private String DOC;
    @SerializedName("Pesan")
    @Expose
    private String Pesan;

    @SerializedName("penerima")
    @Expose
    private String penerima;

    @SerializedName("tipe_penerima")
    @Expose
    private String tipe_penerima;

    public String getPenerima() {
        return penerima;
    }

    /**
     * Strips leading and trailing whitespace, so " abc " is stored as "abc". A null value throws
     * NullPointerException.
     */
    public void setPenerima(String value) {
        this.penerima = value.trim();
    }

    public String getKode() {
        return kode;
    }

    public void setKode(String kode) {
        this.kode = kode;
    }

    public String getDOC() {
        return DOC;
    }

    public void setDOC(String DOC) {
        this.DOC = DOC;
    }

    public String getPesan() {
        return Pesan;
    }

    /**
     * The field name is capitalised and the parameter's is not, so this plain assignment needs no
     * this qualifier.
     */
    public void setPesan(String pesan) {
        Pesan = pesan;
    }

    public String getTipe_penerima() {
        return tipe_penerima;
    }

    public void setTipe_penerima(String tipe_penerima) {
        this.tipe_penerima = tipe_penerima;
    }
}
