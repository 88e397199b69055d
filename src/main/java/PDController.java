/**
 * Adds a derivative term: u = R0·(e + Td·(e − previous e)/dT), where e = w − y. Each getU call
 * stores e as the previous error, so it should run once per time step.
 */
class PDController extends PController
{
	float m_fTd;
	float m_fLastE;

	PDController()
	{
		super();
		m_fTd = 0;
		m_fLastE = 0;
	}
	
	public void Reset()
	{
		super.Reset();
		m_fTd = 0;
		m_fLastE = 0;
	}

	public void setTd(float Td)
	{
		m_fTd = Td;
	}

	public float getU()
	{
		float fe = m_fW - m_fY;
		float fCurVal =  m_fR0 * (fe + m_fTd * ((fe - m_fLastE)/m_fdT));
		m_fLastE = fe;
		return fCurVal;
	}
};
