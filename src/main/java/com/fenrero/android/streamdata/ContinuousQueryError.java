package com.fenrero.android.streamdata;

import app.util.text.format.MessageFormatter;

/**
 * Represents an error from your back-end solution
 */
public class ContinuousQueryError 
{

	// Attributes

	/**
	 * Identifier for this error
	 */
	public int	identifier;

	public int	code;

	/**
	 * Error message
	 */
	public String message;


	// Constructors

	/**
	 * Default constructor
	 */
	public ContinuousQueryError()
	{
	}


    /**
	 * @param aIdentifier
	 * @param aCode
	 * @param aMessage
	 */
	public ContinuousQueryError(final int aIdentifier, final int aCode, final String aMessage)
	{
	    this.identifier = aIdentifier;
	    this.code = aCode;
	    this.message = aMessage;
	}


	// Operations

    /**
	 * @return the code
	 */
	public int getCode()
    {
        return code;
    }


    /**
	 * @return the identifier
	 */
	public int getIdentifier()
    {
        return identifier;
    }


    /**
	 * @return the message
	 */
	public String getMessage()
    {
        return message;
    }


    /**
     * @param aCode
     *            the code to set
     */
    public void setCode(final int aCode)
    {
        this.code = aCode;
    }


    /**
     * @param aIdentifier
     *            the identifier to set
     */
    public void setIdentifier(final int aIdentifier)
    {
        this.identifier = aIdentifier;
    }


    /**
     * @param aMessage
     *            the message to set
     */
    public void setMessage(final String aMessage)
    {
        this.message = aMessage;
    }


    @Override
    public String toString()
    {
        String result = MessageFormatter.newBuilder("[ContinuousQueryError: identifier: ").append(this.identifier).append(" + code: ")
                .append(this.getCode()).append("\n Message: ").append(this.getMessage()).append("]").toString();
        return result;
    }

}
