/**
 * Two-position relay with hysteresis. setY switches the state to −1 once y ≥ w + hyst and to 1
 * once y < w − hyst, and keeps the state in between; setW re-evaluates the state with the current
 * y. getU returns Umax for 1, Umin for −1, and their midpoint before any switch. Example with w 10
 * and hyst 1: y 11 gives Umin, y 9.5 keeps Umin, and y 8.9 gives Umax.
 */
class Pol2Controller extends AbstractController
{
	float m_fHyst;
	float m_fUmax;
	float m_fUmin;
	int m_OutputControll;

	Pol2Controller()
	{
		super();
		m_fHyst = 0;
		m_fUmax = 0;
		m_fUmin = 0;
		m_OutputControll = 0;
	}
	
	public void Reset()
	{
		super.Reset();
		m_fHyst = 0;
		m_fUmax = 0;
		m_fUmin = 0;
		m_OutputControll = 0;
	}

	public void setY(float Y)
	{
		m_fY = Y;
		if (m_fY >= m_fW + m_fHyst)
			m_OutputControll = -1;
		if (m_fY < m_fW - m_fHyst)
			m_OutputControll = 1;
	}

	public void setW(float W)
	{
		m_fW = W;
		setY(m_fY);
	}

	public void setHyst(float Value)
	{
		m_fHyst = Value;
	}

	public void setUmax(float Value)
	{
		m_fUmax = Value;
	}

	public void setUmin(float Value)
	{
		m_fUmin = Value;
	}

	public float getU()
	{
		if (m_OutputControll > 0)
			return m_fUmax;
		else
			if (m_OutputControll < 0)
					return m_fUmin;
		else
			return (m_fUmax + m_fUmin)/2;
	}
};
