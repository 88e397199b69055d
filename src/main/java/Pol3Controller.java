/**
 * Three-position relay. y below w − necit − hyst gives Umax, y above w + necit + hyst gives Umin,
 * and y strictly inside w − necit + hyst … w + necit − hyst gives Ustr. In the bands between these
 * ranges the previous state holds. The inherited setW calls this setY.
 */
class Pol3Controller extends Pol2Controller
{
	float m_fUstr;
	float m_fNecit;

	Pol3Controller()
	{
		super();
		m_fUstr = 0;
		m_fNecit = 0;
	}
	
	public void Reset()
	{
		super.Reset();
		m_fUstr = 0;
		m_fNecit = 0;
	}

	public void setUstr(float Value)
	{
		m_fUstr = Value;
	}

	public void setNecit(float Value)
	{
		m_fNecit = Value;
	}

	public void setY(float Y)
	{
		m_fY = Y;
		if (m_fY < m_fW - m_fNecit - m_fHyst)
			m_OutputControll = 1;
		if (m_fY > m_fW + m_fNecit + m_fHyst)
			m_OutputControll = -1;
		if ((m_fY > m_fW - m_fNecit + m_fHyst)&&(m_fY < m_fW + m_fNecit - m_fHyst))
			m_OutputControll = 0;
	}

	public float getU()
	{
		if (m_OutputControll > 0)
			return m_fUmax;
		else
			if (m_OutputControll < 0)
				return m_fUmin;
			else
				return m_fUstr;
	}
};
