/*
 * Pairs a display title with a raw audio resource id; neither value changes after construction,
 * and Soundboard creates these.
 */
package com.telnonor.soundboard.free;

public class Clip
{
    private String m_title;
    private int    m_resourceId;
    
    public Clip(String title, int resourceId)
    {
        m_title      = title;
        m_resourceId = resourceId;
    }
    
    public int getResourceId()
    {
        return m_resourceId;
    }
    
    public String getTitle()
    {
        return m_title;
    }
    
}
