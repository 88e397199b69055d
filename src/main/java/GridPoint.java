/**
 * Holds a value paired with a time; Assign copies both fields from another point.
 */
class GridPoint {
	public double	m_nValue;		// Value
	public double	m_nTime;			// Time

	GridPoint() { m_nValue = 0; m_nTime = 0; }

	GridPoint(double nValue, double nTime) { m_nValue = nValue; m_nTime = nTime; }

	void Assign(GridPoint point) {  m_nValue = point.m_nValue;  m_nTime = point.m_nTime; }
}
