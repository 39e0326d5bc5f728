/*
 * Holds a polygon as an ordered list of vertices and tests whether a point lies inside it.
 * Initialize must be called before PointInPolygon, which walks every edge, including the closing
 * one from the last vertex back to the first.
 */
package com.velsanix.bean;

import java.util.List;

public class SimplePolygon {
	private List<Vector2dCoords> m_Vector2dList;
	
	/**
	 * Stores the caller's list reference as given, so later changes to that list change the
	 * polygon.
	 */
	public void Initialize(List<Vector2dCoords> m_Vector2dList){
		this.m_Vector2dList = m_Vector2dList;
	}

	// Crossing-number test: toggles for every edge that a horizontal ray from p1 crosses
	boolean PointInPolygon(Vector2dCoords p1)
	{
	    List<Vector2dCoords> points = m_Vector2dList;
	    int N = points.size();
	    boolean inside = false;
	    
	    for(int i=0;i<N;i++)
	    {
	    	Vector2dCoords start = points.get( (i + N) % N);
	    	// The modulo wraps i + 1 to 0 on the last step, so with 4 vertices the fourth edge
	    	// runs from vertex 3 back to vertex 0.
	    	Vector2dCoords end = points.get( (i + 1 + N) % N);
	        // The cross-product sign tells whether the point lies on the counting side of an
	        // upward or a downward edge. The half-open y checks keep a vertex that sits on the ray
	        // from being counted twice.
	        if( p1.y < end.y )
	        {
	            if( p1.y >= start.y && (p1.y - start.y) * (end.x - start.x)
	                    > (p1.x - start.x) * (end.y - start.y) )
	            {
	                inside = !inside;
	            }
	        }
	        else if( p1.y < start.y && (p1.y - start.y) * (end.x - start.x)
	                < (p1.x - start.x) * (end.y - start.y) )
	        {
	            inside = !inside;
	        }
	    }
	    return inside;
	}
	
}
