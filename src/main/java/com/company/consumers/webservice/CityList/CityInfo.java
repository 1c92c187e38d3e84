/*
 * Holds one city row with three string fields that Gson fills from the getCityList JSON in
 * CityListRenponse, and can be passed through Java serialization.
 */
package com.company.consumers.webservice.CityList;

import java.io.Serializable;

public class CityInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Gson matches these names case-sensitively, so the JSON keys must be sa_Code, sa_Name and
     * sa_PCode.
     */
    private String sa_Code;
    private String sa_Name;
    private String sa_PCode;

    public CityInfo()
    {

    }

    public String getSa_PCode()
    {
        return sa_PCode;
    }

    public void setSa_PCode(String sa_PCode)
    {
        this.sa_PCode = sa_PCode;
    }

    public String getSa_Name()
    {
        return sa_Name;
    }

    public void setSa_Name(String sa_Name)
    {
        this.sa_Name = sa_Name;
    }

    public String getSa_Code()
    {
        return sa_Code;
    }

    public void setSa_Code(String sa_Code)
    {
        this.sa_Code = sa_Code;
    }
}
